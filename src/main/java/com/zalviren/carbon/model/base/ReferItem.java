package com.zalviren.carbon.model.base;

/**
 * What's up card that asks the user to refer the event; referCount is the number of referrals
 * asked for.
 */
public class ReferItem implements WhatsUpItem {

    private int referCount;

    public ReferItem(int referCount) {
        this.referCount = referCount;
    }

    public int getReferCount() {
        return referCount;
    }

    @Override
    public int getWhatsUpType() {
        return 5;
    }
}
