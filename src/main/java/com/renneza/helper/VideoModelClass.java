package com.renneza.helper;

import com.brabelor.musiclib.template.VideoCls;

/**
 * One video of the data file. Gson fills the VideoCls fields by their names, such as "strTitle"
 * and "strVLink".
 */
public class VideoModelClass extends VideoCls {
}
