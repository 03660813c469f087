/*
 * Mirrors a response with two parts. count holds a done and undone pair for each of three task
 * kinds. rank holds one list of regions per kind. Callers go from count to a kind to its numbers,
 * or from rank to a kind's list. ManagerTaskCompletedRecyclerAdapter shows RegionRank rows.
 */
package com.unicom.riverpatrolstatistics.model;

import java.io.Serializable;
import java.util.List;

/**
 * Done and undone counts of the daily, yearly and temporary tasks, with the regions ranked by the
 * tasks they handled for each kind.
 */
public class TaskRegionStatisticsDetailResp implements Serializable {
    private Count count;
    private Rank rank;

    public Count getCount() {
        return count;
    }

    public Rank getRank() {
        return rank;
    }

    public static class Count implements Serializable {
        /**
         * All three kinds share TaskCount, so a kind's total is done plus undone.
         */
        private TaskCount dailyMission;
        private TaskCount yearMission;
        private TaskCount temporary;

        public TaskCount getDailyMission() {
            return dailyMission;
        }

        public TaskCount getYearMission() {
            return yearMission;
        }

        public TaskCount getTemporary() {
            return temporary;
        }
    }

    public static class TaskCount implements Serializable {
        private int done;
        private int undone;

        public int getDone() {
            return done;
        }

        public int getUndone() {
            return undone;
        }
    }

    public static class Rank implements Serializable {
        /**
         * Each rank list belongs to the same kind as the matching TaskCount in count.
         */
        private List<RegionRank> dailyRank;
        private List<RegionRank> yearRank;
        private List<RegionRank> temporaryRank;

        public List<RegionRank> getDailyRank() {
            return dailyRank;
        }

        public List<RegionRank> getYearRank() {
            return yearRank;
        }

        public List<RegionRank> getTemporaryRank() {
            return temporaryRank;
        }
    }

    /**
     * Holds only the name and the handled count; a region's place in the rank comes from its
     * position in the list.
     */
    public static class RegionRank implements Serializable {
        private String regionName;
        // 已处理任务数
        private int done;

        public String getRegionName() {
            return regionName;
        }

        public int getDone() {
            return done;
        }
    }
}
