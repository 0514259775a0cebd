/*
 * Base class whose constructors do nothing; the int argument is ignored.
 */
package file;

public class EmptyBase {
    public EmptyBase() {
    }

    public EmptyBase(int n2) {
        this();
    }
}
