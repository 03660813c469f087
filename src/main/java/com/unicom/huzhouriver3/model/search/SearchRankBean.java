package com.unicom.huzhouriver3.model.search;

/**
 * A row of a region's score ranking: a chief with the score and its change, as SearchChiefBean.
 */
public class SearchRankBean extends SearchChiefBean {
}
