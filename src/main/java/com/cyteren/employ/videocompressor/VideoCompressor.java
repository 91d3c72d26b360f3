package com.cyteren.employ.videocompressor;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.nio.ByteBuffer;

/**
 * Makes a smaller copy of a video: the video track is decoded and encoded again as H.264 at a
 * lower bitrate (same frame size), the audio track is copied unchanged. Runs on its own thread;
 * the listener is called on the main thread.
 */
public class VideoCompressor {

    private static final int BIT_RATE = 2_000_000;
    private static final long TIMEOUT_US = 10_000;

    public interface VideoCompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static void compressVideo(String srcPath, String destPath, VideoCompressListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onStart);
        new Thread(() -> {
            try {
                compress(srcPath, destPath, percent -> main.post(() -> listener.onProgress(percent)));
                main.post(listener::onSuccess);
            } catch (Exception e) {
                main.post(listener::onFail);
            }
        }).start();
    }

    private interface Progress {
        void report(float percent);
    }

    private static int selectTrack(MediaExtractor extractor, String mimePrefix) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            if (extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME).startsWith(mimePrefix)) return i;
        }
        return -1;
    }

    private static void compress(String srcPath, String destPath, Progress progress) throws Exception {
        MediaExtractor video = new MediaExtractor();
        video.setDataSource(srcPath);
        int videoTrack = selectTrack(video, "video/");
        if (videoTrack < 0) throw new IllegalArgumentException("no video track");
        video.selectTrack(videoTrack);
        MediaFormat inFormat = video.getTrackFormat(videoTrack);
        long duration = inFormat.getLong(MediaFormat.KEY_DURATION);

        MediaFormat outFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC,
                inFormat.getInteger(MediaFormat.KEY_WIDTH), inFormat.getInteger(MediaFormat.KEY_HEIGHT));
        outFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        outFormat.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        outFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        outFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        MediaCodec encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        encoder.configure(outFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        Surface surface = encoder.createInputSurface();
        encoder.start();
        MediaCodec decoder = MediaCodec.createDecoderByType(inFormat.getString(MediaFormat.KEY_MIME));
        decoder.configure(inFormat, surface, null, 0);
        decoder.start();

        MediaExtractor audio = new MediaExtractor();
        audio.setDataSource(srcPath);
        int audioTrack = selectTrack(audio, "audio/");
        MediaMuxer muxer = new MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        if (inFormat.containsKey(MediaFormat.KEY_ROTATION)) muxer.setOrientationHint(inFormat.getInteger(MediaFormat.KEY_ROTATION));
        int outVideo = -1, outAudio = -1;
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean inputDone = false, decoded = false, encoded = false;
        try {
            while (!encoded) {
                if (!inputDone) {
                    int in = decoder.dequeueInputBuffer(TIMEOUT_US);
                    if (in >= 0) {
                        int size = video.readSampleData(decoder.getInputBuffer(in), 0);
                        if (size < 0) {
                            decoder.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(in, 0, size, video.getSampleTime(), 0);
                            video.advance();
                        }
                    }
                }
                if (!decoded) {
                    int out = decoder.dequeueOutputBuffer(info, TIMEOUT_US);
                    if (out >= 0) {
                        decoder.releaseOutputBuffer(out, info.size > 0);
                        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            encoder.signalEndOfInputStream();
                            decoded = true;
                        }
                    }
                }
                int out = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
                if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // The muxer needs every track before it starts, so the audio track joins here too.
                    outVideo = muxer.addTrack(encoder.getOutputFormat());
                    if (audioTrack >= 0) outAudio = muxer.addTrack(audio.getTrackFormat(audioTrack));
                    muxer.start();
                } else if (out >= 0) {
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                        muxer.writeSampleData(outVideo, encoder.getOutputBuffer(out), info);
                        if (duration > 0) progress.report(Math.min(100f, info.presentationTimeUs * 100f / duration));
                    }
                    encoder.releaseOutputBuffer(out, false);
                    encoded = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                }
            }
            if (outAudio >= 0) {
                audio.selectTrack(audioTrack);
                ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
                while ((info.size = audio.readSampleData(buffer, 0)) >= 0) {
                    info.offset = 0;
                    info.presentationTimeUs = audio.getSampleTime();
                    info.flags = audio.getSampleFlags();
                    muxer.writeSampleData(outAudio, buffer, info);
                    audio.advance();
                }
            }
            muxer.stop();
        } finally {
            muxer.release();
            decoder.release();
            encoder.release();
            surface.release();
            video.release();
            audio.release();
        }
    }
}
