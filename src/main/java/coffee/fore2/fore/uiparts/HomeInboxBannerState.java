/*
 * Immutable value holding the inbox banner's unread count and whether the inbox may open. equals
 * and hashCode both use the two fields, so equal states always hash alike.
 */
package coffee.fore2.fore.uiparts;

public final class HomeInboxBannerState {

    public final boolean canOpenInbox;
    public final int inboxUnreadCount;

    /**
     * Arguments come count first and flag second, the opposite of the order toString prints.
     */
    public HomeInboxBannerState(int inboxUnreadCount, boolean canOpenInbox) {
        this.canOpenInbox = canOpenInbox;
        this.inboxUnreadCount = inboxUnreadCount;
    }

    @Override
    public int hashCode() {
        // The boolean hashes as 1231 for true or 1237 for false. For example, canOpenInbox true
        // with 3 unread gives 1231*31+3 = 38164.
        return (canOpenInbox ? 1231 : 1237) * 31 + inboxUnreadCount;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("HomeInboxBannerState(canOpenInbox=").append(canOpenInbox).append(", inboxUnreadCount=");
        return sb.append(inboxUnreadCount).append(")").toString();
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once. Otherwise the other object must be a
        // HomeInboxBannerState matching both fields, and anything else, null included, is unequal.
        if (this != o) {
            if (o instanceof HomeInboxBannerState) {
                HomeInboxBannerState other = (HomeInboxBannerState) o;
                boolean canOpenInbox = other.canOpenInbox;
                if (this.canOpenInbox != canOpenInbox || inboxUnreadCount != other.inboxUnreadCount) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }
}
