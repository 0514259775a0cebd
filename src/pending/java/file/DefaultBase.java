/*
 * Both constructors pass 0 to IntArgBase; the int argument is ignored.
 */
package file;

public class DefaultBase
extends IntArgBase {
    public DefaultBase() {
        super(0);
    }

    public DefaultBase(int n2) {
        this();
    }
}
