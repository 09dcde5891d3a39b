/*
 * Field-only page of rule entries; rules starts null, not empty.
 */
package model;

import java.util.List;

/**
 * 比赛规程列表的一页
 */
public class RuleListResult {
	public int code;
	public String total;
	public List<MatchRuleItem> rules;
}
