// Stand-in for the ad service library (OAID helper): the ids it found.
package com.example.ad_service_lib;

public class GlobalParams {
    public static String oaid;
}
