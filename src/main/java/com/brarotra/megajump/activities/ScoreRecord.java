/*
 * Plain mutable holder for one score entry's name, message, score and date.
 */
package com.brarotra.megajump.activities;

import java.util.Date;

final class ScoreRecord
{
    public String name;

    public String message;

    public int score;

    public Date date;
}
