package com.evrivo.flash;

import android.net.Uri;

public class CardFact {
    public CardFact.EntryItem front;
    public CardFact.EntryItem back;
    public CardFact(CardFact.EntryItem p0, CardFact.EntryItem p1, int p2) {
    }

    public static class EntryItem {
        public EntryItem(String p0) {
        }
        public EntryItem(Uri p0) {
        }
        public boolean isText() {
            return false;
        }
        public Uri getUri() {
            return null;
        }
        public String getText() {
            return null;
        }

    }
}
