package com.unicom.riverpatrol.model;

import java.io.Serializable;

/**
 * Answer of insertPatrolTrackDetail.
 */
public class PatrolTrackResp implements Serializable {

    /**
     * The id of the stored track; empty or "0" when the server kept nothing.
     */
    public static class PatrolTrackData implements Serializable {
        private String id;

        public String getId() {
            return id;
        }
    }
}
