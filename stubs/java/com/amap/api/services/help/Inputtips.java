// Stand-in for AMap search com.amap.api.services.help.Inputtips: matches the keyword against the cities and
// districts of the app's bundled address data (address.db: mc_city, mc_area) instead of AMap's servers.
package com.amap.api.services.help;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_ERROR = 1900;
    /**
     * A city row uses its own name as the tip's district. A district row gets its parent city's
     * name and coordinates, so no tip carries a district's own location. A district with no
     * matching city has a null district and a null point. At most 30 rows come back.
     */
    private static final String SQL = "select name, name, lat, lon from mc_city where name like ? and (? = '' or name like ?)"
            + " union all select a.name, c.name, c.lat, c.lon from mc_area a left join mc_city c on c.id = a.pid"
            + " where a.name like ? and (? = '' or c.name like ?) limit 30";
    private final Context context;
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        new Thread(() -> {
            List<Tip> tips = new ArrayList<>();
            int code = CODE_SUCCESS;
            String key = "%" + query.keyword + "%";
            String city = "%" + query.city + "%";
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(addressDb().getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor c = db.rawQuery(SQL, new String[]{key, query.city, city, key, query.city, city})) {
                while (c.moveToNext()) {
                    LatLonPoint point = c.isNull(2) ? null : new LatLonPoint(c.getDouble(2), c.getDouble(3));
                    tips.add(new Tip(c.getString(0), c.getString(1), point));
                }
            } catch (Exception e) {
                code = CODE_ERROR;
            }
            int rCode = code;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) listener.onGetInputtips(tips, rCode);
            });
        }).start();
    }

    /** The app's copy of the asset in its databases folder; made from the asset if the app has not made it yet. */
    private File addressDb() throws Exception {
        File file = context.getDatabasePath("address.db");
        if (file.exists()) return file;
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open("address.db"); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return file;
    }
}
