// Stand-in for the flash-card library's card (CardFact with its EntryItem sides), which no registry
// serves: a card has a front and a back, each either plain text or a URI to an entry, and a statistic.
package com.evrivo.flash;

import android.net.Uri;

public class CardFact {
    public CardFact.EntryItem front;
    public CardFact.EntryItem back;

    public CardFact(CardFact.EntryItem front, CardFact.EntryItem back, int statistic) {
        this.front = front;
        this.back = back;
    }

    public static class EntryItem {
        private final String text;
        private final Uri uri;

        public EntryItem(String text) {
            this.text = text;
            this.uri = null;
        }

        public EntryItem(Uri uri) {
            this.text = null;
            this.uri = uri;
        }

        public boolean isText() {
            return uri == null;
        }

        public Uri getUri() {
            return uri;
        }

        public String getText() {
            return text;
        }
    }
}
