// Stand-in for BadgeView (not served by any registry): only the members this app calls.
package q.rorbin.badgeview;

/** A number badge bound to a view. */
public interface Badge {
    /** 0 hides the badge; above 99 shows "99+". */
    Badge setBadgeNumber(int badgeNum);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setShowShadow(boolean showShadow);
}
