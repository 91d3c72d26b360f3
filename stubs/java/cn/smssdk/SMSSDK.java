// Stand-in for Mob SMSSDK (cn.smssdk.SMSSDK): sends a random code to a number in-process, where the backend checks it.
package cn.smssdk;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private static final Map<String, String> inbox = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        if (phone == null || !phone.matches("\\d{5,20}")) {
            answer(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, error(603, "请填写正确的手机号码"));
            return;
        }
        // Only stores the code in memory for getLastCode; Mob SMSSDK sends it by SMS.
        inbox.put(country + " " + phone, String.format("%06d", random.nextInt(1000000)));
        answer(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, false);
    }

    /** What the phone received: the last code sent to this number and not yet used, or null. */
    public static String getLastCode(String country, String phone) {
        return inbox.get(country + " " + phone);
    }

    private static Throwable error(int status, String detail) {
        return new Throwable("{\"status\":" + status + ",\"detail\":\"" + detail + "\"}");
    }

    private static void answer(int event, int result, Object data) {
        // Handlers run synchronously on the caller's thread; Mob SMSSDK calls afterEvent from a
        // background thread.
        for (EventHandler handler : handlers) handler.afterEvent(event, result, data);
    }
}
