/*
 * Turns text into a SpannableString in which one regex finds @mentions, #topic# tags and bracketed
 * words; the first two kinds get ColorClickableSpan styling. linkify stores the context for later
 * clicks and enables link movement on the TextView only when something matches. Clicking a topic
 * opens TopicsDetailActivity with the tag's text, while clicking a mention calls openTopicDetail
 * with mode 1, which starts no activity.
 */
package com.cyteren.employ.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyteren.employ.ui.community.dynamics.TopicsDetailActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解析文本中的@和话题(#话题#)，设置可点击样式
 * 点击话题进入话题详情
 */
public class TextLinkifier {

    private Context context;
    private Activity activity;

    public TextLinkifier() {
    }

    public TextLinkifier(Activity activity) {
        this.activity = activity;
    }

    private void openTopicDetail(int mode, String topic) {
        // Only mode 0 starts an activity, using the context saved by the latest linkify call.
        if (mode == 0) {
            Intent intent = new Intent(context, TopicsDetailActivity.class);
            intent.putExtra("topicName", topic);
            context.startActivity(intent);
        }
    }

    //颜色模式 0为#ff345a  1为白色加粗
    public SpannableString linkify(Context context, String text, TextView textView, int colorMode) {
        SpannableString spannableString = new SpannableString(text);
        this.context = context;
        // Group 1 is @ followed by CJK or word characters, group 2 is a #...# run with no #
        // inside, and group 3 is a bracketed word; group 3 is matched but gets no span.
        String topicString = "(@[\u4e00-\u9fa5\\w]+)|(#[^#]+#)|(\\[[\u4e00-\u9fa5\\w]+\\])";
        Pattern topicPattern = Pattern.compile(topicString);
        Matcher topicMatcher = topicPattern.matcher(spannableString);
        // Runs at most once: it sets the movement method if any match exists, then resets the
        // matcher so the loop below starts from the beginning.
        while (topicMatcher.find()) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            topicMatcher.reset();
            break;
        }
        while (topicMatcher.find()) {
            String aite_str = topicMatcher.group(1);
            String topic_str = topicMatcher.group(2);
            if (aite_str != null) {
                int spanStart = topicMatcher.start(1);
                // For example, in "hi @Tom!" the span covers "@Tom", from start 3 to end 7.
                int spanEnd = spanStart + aite_str.length();
                ClickableSpan clickableSpan = new ColorClickableSpan(colorMode) {
                    @Override
                    public void onClick(View widget) {
                        String topic = aite_str.replace("@", "").trim();
                        try {
                            openTopicDetail(1, topic.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                spannableString.setSpan(clickableSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (topic_str != null) {
                int spanStart = topicMatcher.start(2);
                int spanEnd = spanStart + topic_str.length();
                ClickableSpan clickableSpan = new ColorClickableSpan(colorMode) {
                    @Override
                    public void onClick(View widget) {
                        // Clicks on a tag inside an EditText are ignored, so the topic page opens
                        // only from non-editable text.
                        if (!(widget instanceof EditText)) {
                            // Every # is removed and outer spaces are trimmed, so "#Go run#" gives
                            // "Go run".
                            String topic = topic_str.replace("#", "").trim();
                            try {
                                openTopicDetail(0, topic);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                spannableString.setSpan(clickableSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannableString;

    }
}
