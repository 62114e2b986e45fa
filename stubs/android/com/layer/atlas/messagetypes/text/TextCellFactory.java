// Stand-in for Layer Atlas: shows text/plain messages as a text bubble.
package com.layer.atlas.messagetypes.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.layer.atlas.messagetypes.AtlasCellFactory;
import com.layer.sdk.LayerClient;
import com.layer.sdk.messaging.Message;
import com.layer.sdk.messaging.MessagePart;

import java.nio.charset.StandardCharsets;

public class TextCellFactory extends AtlasCellFactory<TextCellFactory.CellHolder, TextCellFactory.TextInfo> {

    @Override
    public boolean isBindable(Message message) {
        return isType(message);
    }

    @Override
    public boolean isType(Message message) {
        for (MessagePart part : message.getMessageParts()) {
            if ("text/plain".equals(part.getMimeType())) return true;
        }
        return false;
    }

    /** A bubble (its root view is the text view) added to cellView. */
    @Override
    public CellHolder createCellHolder(ViewGroup cellView, boolean isMe, LayoutInflater layoutInflater) {
        // Builds the bubble in code, with fixed colours and 8dp padding. The Atlas factory
        // inflates a layout resource and takes its look from that layout.
        Context context = cellView.getContext();
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(padding * 2);
        bubble.setColor(isMe ? 0xFF3F51B5 : 0xFFE0E0E0);
        TextView textView = new TextView(context);
        textView.setPadding(padding, padding, padding, padding);
        textView.setBackground(bubble);
        textView.setTextColor(isMe ? Color.WHITE : Color.BLACK);
        cellView.addView(textView);
        return new CellHolder(textView, textView);
    }

    /** The first part's bytes as UTF-8 text. */
    @Override
    public TextInfo parseContent(LayerClient layerClient, Message message) {
        return new TextInfo(text(message));
    }

    @Override
    public void bindCellHolder(CellHolder cellHolder, TextInfo parsed, Message message, CellHolderSpecs specs) {
        cellHolder.mTextView.setText(parsed.getString());
    }

    @Override
    public String getPreviewText(Context context, Message message) {
        return isType(message) ? text(message) : "";
    }

    private static String text(Message message) {
        return message.getMessageParts().isEmpty() ? "" : new String(message.getMessageParts().get(0).getData(), StandardCharsets.UTF_8);
    }

    public static class CellHolder extends AtlasCellFactory.CellHolder {
        public final TextView mTextView;
        private final View rootView;

        public CellHolder(View rootView, TextView textView) {
            this.rootView = rootView;
            this.mTextView = textView;
        }

        /** The bubble. */
        public View getRootView() {
            return rootView;
        }
    }

    public static class TextInfo implements AtlasCellFactory.ParsedContent {
        private final String string;

        public TextInfo(String string) {
            this.string = string;
        }

        public String getString() {
            return string;
        }
    }
}
