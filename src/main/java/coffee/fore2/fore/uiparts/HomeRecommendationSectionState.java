/*
 * Immutable set of five visibility flags for the home recommendation section. It offers a copy
 * helper that replaces only the subscription flag, plus equals, hashCode and toString computed
 * over all five flags.
 */
package coffee.fore2.fore.uiparts;

public final class HomeRecommendationSectionState {

    public final boolean showGiftVoucher;
    public final boolean showReferralId;
    public final boolean showReferralSg;
    public final boolean showNewReferral;
    public final boolean showSubsRecommendation;

    /**
     * The order is gift voucher, referral id, referral Sg, new referral, then subscription
     * recommendation. Because every argument is boolean, swapped arguments still compile.
     */
    public HomeRecommendationSectionState(boolean showGiftVoucher, boolean showReferralId, boolean showReferralSg, boolean showNewReferral, boolean showSubsRecommendation) {
        this.showGiftVoucher = showGiftVoucher;
        this.showReferralId = showReferralId;
        this.showReferralSg = showReferralSg;
        this.showNewReferral = showNewReferral;
        this.showSubsRecommendation = showSubsRecommendation;
    }

    /**
     * Copies the first four flags from state and sets showSubsRecommendation to z, leaving state
     * itself unchanged. A null state throws NullPointerException at the first field read.
     */
    public static HomeRecommendationSectionState withShowSubsRecommendation(HomeRecommendationSectionState state, boolean z) {
        boolean z2 = state.showGiftVoucher;
        boolean z3 = state.showReferralId;
        boolean z4 = state.showReferralSg;
        boolean z5 = state.showNewReferral;
        state.getClass();
        return new HomeRecommendationSectionState(z2, z3, z4, z5, z);
    }

    /** The same as withShowSubsRecommendation: the subscription promo shown or hidden. */
    public static HomeRecommendationSectionState withSubscriptionPromo(HomeRecommendationSectionState state, boolean show) {
        return withShowSubsRecommendation(state, show);
    }

    @Override
    public int hashCode() {
        // Uses a base-31 polynomial over the five flags, counting each as 1231 when true and 1237
        // when false. With every flag false the result is 1237*954305 = 1180475285, which still
        // fits in an int.
        return ((((this.showGiftVoucher ? 1231 : 1237) * 31
                + (this.showReferralId ? 1231 : 1237)) * 31
                + (this.showReferralSg ? 1231 : 1237)) * 31
                + (this.showNewReferral ? 1231 : 1237)) * 31
                + (this.showSubsRecommendation ? 1231 : 1237);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("HomeRecommendationSectionState(showGiftVoucher=").append(this.showGiftVoucher).append(", showReferralId=").append(this.showReferralId).append(", showReferralSg=").append(this.showReferralSg).append(", showNewReferral=").append(this.showNewReferral).append(", showSubsRecommendation=");
        return sb.append(this.showSubsRecommendation).append(")").toString();
    }

    public boolean equals(Object other) {
        // Returns false for null or another type. Otherwise it compares the flags in declaration
        // order and returns false at the first mismatch.
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeRecommendationSectionState)) {
            return false;
        }
        HomeRecommendationSectionState other2 = (HomeRecommendationSectionState) other;
        boolean z2 = other2.showGiftVoucher;
        if (this.showGiftVoucher != z2) {
            return false;
        }
        if (this.showReferralId != other2.showReferralId) {
            return false;
        }
        if (this.showReferralSg != other2.showReferralSg) {
            return false;
        }
        if (this.showNewReferral != other2.showNewReferral) {
            return false;
        }
        if (this.showSubsRecommendation != other2.showSubsRecommendation) {
            return false;
        }
        return true;
    }
}
