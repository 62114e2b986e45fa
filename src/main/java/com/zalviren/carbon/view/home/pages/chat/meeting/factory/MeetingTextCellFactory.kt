/*
 * Styles chat cells for meeting accept and decline messages on top of the Atlas text cell. isType
 * picks a message when any of its parts has the accept or decline MIME type, and isBindable reuses
 * that test. bindCellHolder lets the parent bind the text first, then recolours the bubble and the
 * text. getPreviewText reads the first part as UTF-8 text.
 */
package com.zalviren.carbon.view.home.pages.chat.meeting.factory

import android.content.Context
import android.graphics.drawable.GradientDrawable
import com.layer.atlas.R
import com.layer.atlas.messagetypes.AtlasCellFactory
import com.layer.atlas.messagetypes.text.TextCellFactory
import com.layer.atlas.util.Log
import com.layer.sdk.messaging.Message
import com.drarerex.frame.provider.helper.ResourceHelper

class MeetingTextCellFactory : TextCellFactory() {

    override fun isBindable(message: Message?): Boolean {
        return isType(message)
    }

    override fun isType(message: Message?): Boolean {
        if (message != null) {
            // Null parts map to null MIME types, which never match. For example, parts of
            // text/plain and application/declineMeeting count as this type.
            val mimeTypes: List<String?> = message.messageParts.map { it?.mimeType }
            Log.d("MeetingTextCellFactory $mimeTypes")
            return (mimeTypes.contains("application/acceptMeeting")
                    || mimeTypes.contains("application/declineMeeting"))
        }
        return false
    }

    override fun bindCellHolder(cellHolder: TextCellFactory.CellHolder?,
                                parsed: TextCellFactory.TextInfo?,
                                message: Message?,
                                specs: AtlasCellFactory.CellHolderSpecs?) {
        super.bindCellHolder(cellHolder, parsed, message, specs)

        // The background is set after the parent has bound the cell, so the tint below lands on
        // this drawable. The cast expects the resource to load as a GradientDrawable.
        val rootView = cellHolder!!.rootView
        rootView.setBackgroundResource(R.drawable.atlas_message_item_cell_them)
        val drawable = rootView.background as GradientDrawable

        val color = ResourceHelper.getColorIntById(
                if (isDecline(message)) com.zalviren.carbon.R.color.meeting_request_decline
                else com.zalviren.carbon.R.color.meeting_request)

        drawable.setColor(color)
        cellHolder.mTextView.setTextColor(ResourceHelper.getColorIntById(com.zalviren.carbon.R.color.white))
    }

    /**
     * Decline wins when a message carries both MIME types. The message must be non-null, because
     * bindCellHolder passes on whatever it receives.
     */
    private fun isDecline(message: Message?): Boolean {
        val mimeTypes: List<String?> = message!!.messageParts.map { it?.mimeType }
        return mimeTypes.contains("application/declineMeeting")
    }

    override fun getPreviewText(context: Context?, message: Message): String {
        if (!isType(message)) {
            throw IllegalArgumentException("Message is not of the correct type - Text")
        }
        var text = ""
        // Only the first part is read. With no parts, or when that part's content is not ready,
        // the preview is empty.
        val iterator = message.messageParts.iterator()
        if (iterator.hasNext()) {
            val part = iterator.next()
            if (part.isContentReady) {
                text = String(part.data, Charsets.UTF_8)
            }
        }
        return text
    }

}
