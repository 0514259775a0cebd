// Stand-in for the PinEditTextField library, which no registry serves: b_2 is the shrunk name the
// app uses for a callback that receives a completed PIN entry.
package com.poovam.pinedittextfield;

public interface b_2 {
    void a(String enteredText);
}
