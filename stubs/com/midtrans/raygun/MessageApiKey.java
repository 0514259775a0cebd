// Stand-in for the crash reporter bundled in the Midtrans payment SDK, which no registry serves: a
// crash report and the key it would be sent with, as cached to a file.
package com.midtrans.raygun;

import java.io.Serializable;

public class MessageApiKey implements Serializable {
    private static final long serialVersionUID = 1L;

    public String apiKey;
    public String message;
}
