/*
 * Constants grouped by thousands, so a value from one group cannot equal a value from another.
 */
package com.cyteren.employ.bean;

// request codes, result codes (kept clear of RESULT_OK/CANCELED and the literal codes 0, 1, 99, 100, 301, 302) and EventBus ids
public class MessageCode {
    /**
     * Request codes 1001 to 1007; a new one needs an unused number in this range.
     */
    public static final int CONCERN_DETAIL = 1001;
    public static final int FANS_DETAIL = 1002;
    public static final int COLLECT_DETAIL = 1003;
    public static final int DYNAMICS_VIEW = 1004;
    public static final int INVITE_DETAIL = 1005;
    public static final int JOB_MANAGE = 1006;
    public static final int RECEIVE_DETAIL = 1007;

    /**
     * Result codes 2001 to 2010; each one is distinct, so a result handler can switch on them
     * without clashes.
     */
    public static final int RESULT_REFRESH = 2001;
    public static final int RESULT_DELETE = 2002;
    public static final int RESULT_SEND = 2003;
    public static final int RESULT_CONCERN_CANCEL = 2004;
    public static final int RESULT_FANS_DETAIL = 2005;
    public static final int RESULT_COLLECT_CANCEL = 2006;
    public static final int RESULT_INVITE_DETAIL = 2007;
    public static final int RESULT_JOB_MANAGE = 2008;
    public static final int RESULT_RECEIVE_DETAIL = 2009;
    public static final int RESULT_RECEIVE_DElETE = 2010;

    /**
     * Event ids 3001 to 3004, compared against MessageEvent.id by whoever receives the event.
     */
    public static final int CITY = 3001;
    public static final int COMPANY_SEARCH = 3002;
    public static final int MAN_SEARCH = 3003;
    public static final int FOUND_VIEW = 3004;
}
