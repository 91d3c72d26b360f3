/*
 * Records microphone audio for up to 60 seconds while a centered popup shows the running time over
 * a dimmed Activity. Constructing it shows the popup and starts recording at once; the caller ends
 * it with stopRecording, passing true to discard. A java.util.Timer computes elapsed whole seconds
 * on its own thread and posts each update to the UI thread, which also stops the recording at 60
 * seconds. stopRecording releases the recorder and either deletes the file or hands its path and
 * length to the RecordFinishListener, and dismissing the popup cancels the timer.
 */
package com.cyteren.employ.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyteren.employ.R;
import com.cyteren.employ.util.DateUtils;
import com.cyteren.employ.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class VoiceRecordPopup extends PopupWindow {

    private Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private TextView timeText;
    private TextView messageText;
    private MediaRecorder recorder;
    private String filePath;
    private Timer timer;
    private long startTime;
    /**
     * Written by the timer thread and read on the UI thread and in stopRecording; counts whole
     * seconds since startTime, so 1999 ms is 1.
     */
    private long elapsedSeconds;
    private RecordFinishListener listener;

    public VoiceRecordPopup(Context context, View anchorView) {
        super(context);
        this.context = context;
        initViews();
        showAndRecord(anchorView);
    }

    private void showAndRecord(View anchorView) {
        showPopup(anchorView);
        startRecording();
    }

    private void initViews() {
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_pupopwindow_voice, null);
        timeText = (TextView) contentView.findViewById(R.id.tv_time);
        messageText = (TextView) contentView.findViewById(R.id.tv_message);
    }

    private void showPopup(View anchorView) {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.6f;
        ((Activity) context).getWindow().setAttributes(lp);
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
                // timer is still null if prepare failed, since startTimer runs only after a
                // successful start.
                if (timer != null) {
                    timer.cancel();
                }
            }
        });
    }

    private void createFilePath() {
        // Each recording gets a new file in the voice directory, named by the current timestamp
        // with an .mp4 extension to match the MPEG-4 output format.
        filePath = FileUtils.getVoiceDir().getPath() + File.separator + FileUtils.getTimestamp() +".mp4";
    }

    private void startTimer() {
        startTime = System.currentTimeMillis();
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                elapsedSeconds = (System.currentTimeMillis() - startTime)/1000;
                updateTimeText();
            }
        };
        // Runs immediately and then every 1000 ms, so the label shows 0 seconds first.
        timer.schedule(timerTask, 0, 1000);
    }

    private void updateTimeText() {
        // TimerTask runs off the main thread, so the text change and the 60-second check are
        // posted to the view.
        timeText.post(new Runnable() {
            @Override
            public void run() {
                timeText.setText(DateUtils.formatDuration(elapsedSeconds));
                if (elapsedSeconds >= 60) {
                    stopRecording(false);
                }
            }
        });
    }

    public void startRecording() {
        recorder = new MediaRecorder();
        createFilePath();
        // MediaRecorder needs the source before the output format, and the format before the
        // encoder and output file, so this order matters; the rest asks for mono AAC at 44100 Hz
        // and 192000 bits per second.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setOutputFile(filePath);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioChannels(1);
        recorder.setAudioSamplingRate(44100);
        recorder.setAudioEncodingBitRate(192000);
        try {
            recorder.prepare();
            recorder.start(); // Recording is now started
            startTimer();
        } catch (IOException e) {
            Log.e("MediaPicker", "prepare() failed");
            recorder.release();
            recorder = null;
            popupWindow.dismiss();
        }

    }

    public void setListener(RecordFinishListener listener) {
        this.listener = listener;
    }

    public void setMessageHighlight(boolean highlight){
        // Switches the message text between two color resources.
        messageText.setTextColor(highlight ? context.getResources().getColor(R.color.color_ff345a) : context.getResources().getColor(R.color.color_ffffff));
    }

    public void stopRecording(boolean cancel) {
        // recorder is set to null at the end, so a second call, such as the 60-second auto stop
        // after a manual stop, returns without effect.
        if (recorder != null) {
            boolean stopped = true;
            try {
                recorder.stop();     // stop recording
            } catch (RuntimeException e) {
                stopped = false;
            }
            recorder.release();
            // The file is deleted when stopping failed, when fewer than 1 whole second elapsed
            // (900 ms gives 0), or when cancel is true. Otherwise a listener must be set, as it is
            // called without a null check.
            if (!stopped || elapsedSeconds < 1 || cancel) {
                FileUtils.delete(filePath);
            } else {
                listener.onRecordFinished(filePath, elapsedSeconds);
            }
            // Dismissing also cancels the timer through the dismiss listener.
            popupWindow.dismiss();
            recorder = null;
        }
    }

    public  interface RecordFinishListener {
        void onRecordFinished(String path, long time);
    }

}
