/*
 * Holds a forum board with its sub-boards, in a list that starts empty, so it can be added to
 * without a null check.
 */
package model;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛版块：编号、名称与其下的子版块
 */
public class ForumBoard {
	public int id;
	public String name;
	public List<ForumBoard> subBoards = new ArrayList<ForumBoard>();
}
