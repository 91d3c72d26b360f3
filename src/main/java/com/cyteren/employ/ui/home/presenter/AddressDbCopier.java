/*
 * Copies the bundled asset address.db over the app's database file of the same name, creating the
 * parent directory and deleting any old file first. The listener gets onError before any file
 * work, onLoading once both streams are closed, and onLoaded if any step throws.
 */
package com.cyteren.employ.ui.home.presenter;

import com.cyteren.employ.ui.base.App;
import com.cyteren.employ.ui.home.adapter2.StateListeners.StateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AddressDbCopier {

    private StateListener view;

    public AddressDbCopier(StateListener view) {
        this.view = view;
    }

    public void copyAddressDatabase() {
        view.onError();

        try {
            // 获取数据库文件路径
            String dbFilePath = App.getContext().getDatabasePath("address.db").getPath();

            // 创建数据库目录
            File dbPathDir = new File(dbFilePath).getParentFile();
            // If mkdirs returns false, for example because the directory already exists, it is
            // simply called once more; the result is not checked.
            if(!dbPathDir.mkdirs()) {
                dbPathDir.mkdirs();
            }

            // 删除数据库文件
            File _file = new File(dbFilePath);
            if (_file.exists()) _file.delete();

            // Input IO流
            InputStream is = App.getContext().getAssets().open("address.db");

            // Output IO流
            OutputStream os = new FileOutputStream(dbFilePath);
            byte[] buffer = new byte[1024];

            // 写数据库文件
            int len = 0;
            // read returns -1 at end of stream, so the > 0 test ends the loop there and also on a
            // zero-byte read.
            while ((len = is.read(buffer)) > 0) {
                os.write(buffer, 0, len);
            }

            // 清理
            os.flush();
            os.close();
            is.close();

            // Reached only after the data is flushed and both streams are closed.
            view.onLoading();
        } catch (Exception e) {
            // Any failure lands here, whether in the path lookup, the asset open or a write.
            view.onLoaded();
        }
    }

}
