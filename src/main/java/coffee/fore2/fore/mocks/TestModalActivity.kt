package coffee.fore2.fore.mocks

import androidx.appcompat.app.AppCompatActivity

/**
 * Test screen for the modal sheets. Its sheet button (ClickAction kind 23) toasts "Button clicked"
 * from this activity and dismisses the sheet.
 */
class TestModalActivity : AppCompatActivity()
