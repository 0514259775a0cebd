/*
 * Immutable value holding three int fields, with equality, hashing and text form all derived from
 * those fields, so two instances with the same numbers behave as the same key in hash-based
 * collections.
 */
package app.model;

public class OnboardModel {
    public final int image;
    public final int title;
    public final int subtitle;

    public OnboardModel(int image, int title, int subtitle) {
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OnboardModel) {
                OnboardModel onboardModel = (OnboardModel) obj;
                if (this.image != onboardModel.image || this.title != onboardModel.title || this.subtitle != onboardModel.subtitle) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the fields in declaration order with the usual 31 multiplier; for example,
        // image 1, title 2 and subtitle 3 give (1*31+2)*31+3 = 1026.
        return (((this.image * 31) + this.title) * 31) + this.subtitle;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OnboardModel(image=");
        sb.append(this.image);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", subtitle=");
        sb.append(this.subtitle);
        sb.append(")");
        return sb.toString();
    }
}
