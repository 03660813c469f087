// Stand-in for the Pgyer update SDK (no update server here): register() checks and finds no update.
package com.pgyersdk.update;

import android.util.Log;

public class PgyUpdateManager {
    public static class Builder {
        private boolean forced;
        private boolean userCanRetry;
        private boolean deleteHistoryApk;

        public Builder setForced(boolean forced) {
            this.forced = forced;
            return this;
        }

        public Builder setUserCanRetry(boolean userCanRetry) {
            this.userCanRetry = userCanRetry;
            return this;
        }

        public Builder setDeleteHistroyApk(boolean deleteHistoryApk) {
            this.deleteHistoryApk = deleteHistoryApk;
            return this;
        }

        /**
         * Only logs the three flags in this stub, while the Pgyer SDK queries its server for a
         * newer build.
         */
        public void register() {
            Log.i("PgyUpdateManager", "no update available (forced=" + forced + ", retry=" + userCanRetry
                    + ", delete old apk=" + deleteHistoryApk + ")");
        }
    }
}
