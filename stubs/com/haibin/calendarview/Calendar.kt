// Stand-in for haibin's CalendarView library, which no registry serves.
package com.haibin.calendarview

/** A day: month counts from 1. */
class Calendar(val year: Int, val month: Int, val day: Int)
