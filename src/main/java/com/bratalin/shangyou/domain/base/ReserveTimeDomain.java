/*
 * Serializable entry with public fields for id, date, week, time and an integer status, which
 * nests further entries of its own type in time_list.
 */
package com.bratalin.shangyou.domain.base;

import java.io.Serializable;
import java.util.List;

public class ReserveTimeDomain implements Serializable{

	private static final long serialVersionUID = 1L;
	public String id;
	public String date;
	public String week;
	public String time;
	public int status;
	public List<ReserveTimeDomain> time_list;

}
