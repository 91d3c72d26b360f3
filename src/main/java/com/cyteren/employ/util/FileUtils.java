/*
 * Builds the app's media folders under the public DCIM directory, makes a compact timestamp
 * string, and deletes files or whole folder trees. The image, voice and video getters each call
 * getMediaDir first, so the parent folder exists before its child is made with a single-level
 * mkdir. delete hands off to deleteSingleFile or deleteDirectory, which recurse depth-first and
 * show a Toast for each failure.
 */
package com.cyteren.employ.util;

import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.cyteren.employ.ui.base.App;

import java.io.File;
import java.util.Calendar;

public class FileUtils {
    /**
     * 媒体库目录：DCIM/示例媒体库
     * 目录结构 DCIM/示例媒体库/image/
     *         DCIM/示例媒体库/video/
     *         DCIM/示例媒体库/voice/
     */

    public static File getMediaDir() {
        File imagesPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        String path = imagesPath.getAbsolutePath() + "/示例媒体库";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir;
    }

    public static File getImageDir() {
        File dir = new File(getMediaDir().getPath() + "/image");
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir;
    }

    public static File getVoiceDir() {
        File dir = new File(getMediaDir().getPath() + "/voice");
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir;
    }

    /**
     * Returns the local time as yyyyMMdd_HHmmss. Calendar.MONTH starts at 0, so month index 2
     * becomes 03, and each field below 10 gets a leading zero, so 7 seconds becomes 07; with a
     * four-digit year the string is always 15 characters.
     */
    public static String getTimestamp() {
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);           //获取年份
        int month = ca.get(Calendar.MONTH);            //获取月份
        int day = ca.get(Calendar.DATE);            //获取日期
        int minute = ca.get(Calendar.MINUTE);         //分
        int hour = ca.get(Calendar.HOUR_OF_DAY);                //小时
        int second = ca.get(Calendar.SECOND);       //秒

        String strYear = String.valueOf(year < 10 ? ("0" + year) : year);
        String strMonth = String.valueOf((month + 1) < 10 ? ("0" + (month + 1)) : (month + 1));
        String strDay = String.valueOf(day < 10 ? ("0" + day) : day);

        String strMinute = String.valueOf(minute < 10 ? ("0" + minute) : minute);

        String strHour = String.valueOf(hour < 10 ? ("0" + hour) : hour);

        String strSecond = String.valueOf(second < 10 ? ("0" + second) : second);

        return strYear + strMonth + strDay + "_" + strHour + strMinute + strSecond;

    }

    public static File getVideoDir() {
        File dir = new File(getMediaDir().getPath() + "/video");
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir;
    }

    /**
     * 删除文件，可以是单个文件或文件夹
     *
     * @param fileName 待删除的文件名
     * @return 文件删除成功返回true, 否则返回false
     */
    public static boolean delete(String fileName) {
        // Existence is checked here and again inside the helpers, because deleteDirectory calls
        // them directly during recursion; a missing path shows a Toast and returns false.
        File file = new File(fileName);
        if (!file.exists()) {
            Toast.makeText(App.getContext(), "删除文件失败:" + fileName + "不存在！", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // Anything that exists and is not a regular file goes to deleteDirectory, which fails
            // with a Toast if it is not a directory either.
            if (file.isFile())
                return deleteSingleFile(fileName);
            else
                return deleteDirectory(fileName);
        }
    }

    /**
     * 删除单个文件
     *
     * @param fileName 被删除文件的文件名
     * @return 单个文件删除成功返回true, 否则返回false
     */
    private static boolean deleteSingleFile(String fileName) {
        File file = new File(fileName);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                // Success is logged at error level under the --Method-- tag, and failure shows a
                // Toast on App's context.
                Log.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + fileName + "成功！");
                return true;
            } else {
                Toast.makeText(App.getContext(), "删除单个文件" + fileName + "失败！", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(App.getContext(), "删除单个文件失败：" + fileName + "不存在！", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * 删除文件夹以及目录下的文件
     *
     * @param dir 被删除目录的文件路径
     * @return 目录删除成功返回true, 否则返回false
     */
    private static boolean deleteDirectory(String dir) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator))
            dir = dir + File.separator;
        // File drops the trailing separator added above, so dirFile names the same directory; the
        // separator only shows in the Toast and log text.
        File dirFile = new File(dir);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            Toast.makeText(App.getContext(), "删除目录失败：" + dir + "不存在！", Toast.LENGTH_SHORT).show();
            return false;
        }
        boolean flag = true;
        // 删除文件夹中的所有文件包括子目录
        File[] files = dirFile.listFiles();
        // Children are deleted first because File.delete removes only an empty directory;
        // subfolders recurse, so deletion runs depth-first.
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                // The first failed child ends the loop, so the remaining children and this
                // directory stay on disk and the method returns false.
                flag = deleteSingleFile(files[i].getAbsolutePath());
                if (!flag)
                    break;
            }
            // 删除子目录
            else if (files[i].isDirectory()) {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag)
                    break;
            }
        }
        if (!flag) {
            Toast.makeText(App.getContext(), "删除目录失败！", Toast.LENGTH_SHORT).show();
            return false;
        }
        // 删除当前空目录
        if (dirFile.delete()) {
            Log.e("--Method--", "Copy_Delete.deleteDirectory: 删除目录" + dir + "成功！");
            return true;
        } else {
            Toast.makeText(App.getContext(), "删除目录：" + dir + "失败！", Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}
