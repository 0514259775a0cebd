// Stand-in for the Midtrans payment SDK's resource class, which no registry serves: the resources
// the app names through it, pointing at plain Android resources. The SDK's screens are never shown
// here (they close at once), so these are only looked up, never laid out.
package com.midtrans.sdk.uikit;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int toolbar = android.R.id.widget_frame;
        public static final int image_merchant_logo = android.R.id.icon;
        public static final int text_store_name_toolbar = android.R.id.title;
        public static final int button_show_bank_list = android.R.id.button1;
        public static final int dialog_banklist = android.R.id.list;
        public static final int dialog_item_title = android.R.id.text1;
        public static final int dialog_button_close = android.R.id.closeButton;
    }

    public static final class layout {
        private layout() {
        }

        public static final int layout_bank_list = android.R.layout.list_content;
    }

    public static final class string {
        private string() {
        }

        public static final int text_please_wait = android.R.string.untitled;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ic_arrow_back = android.R.drawable.ic_media_previous;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int space_6x = android.R.dimen.app_icon_size;
    }
}
