package com.zalviren.carbon.model.base;

/**
 * Cards of the what's up stack: 1 session, 2 attendee, 3 announcement, 4 item, 5 refer, 6 welcome.
 */
public interface WhatsUpItem {
    int getWhatsUpType();
}
