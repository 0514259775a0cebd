package coffee.fore2.fore.utils;

/**
 * Read-only view over source that masks it when shown.
 */
public final class MaskedCharSequence implements CharSequence {

    public CharSequence source;

    // Every character but the last is shown as a bullet.
    @Override // java.lang.CharSequence
    public final char charAt(int index) {
        // 8226 is the bullet character '•'. For "1234" charAt gives "•••4". subSequence is not
        // masked.
        return index == this.source.length() - 1 ? this.source.charAt(index) : (char) 8226;
    }

    @Override // java.lang.CharSequence
    public final int length() {
        return this.source.length();
    }

    @Override // java.lang.CharSequence
    public final CharSequence subSequence(int startIndex, int endIndex) {
        return this.source.subSequence(startIndex, endIndex);
    }
}
