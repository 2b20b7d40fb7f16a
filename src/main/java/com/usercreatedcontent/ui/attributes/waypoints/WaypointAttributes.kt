package com.usercreatedcontent.ui.attributes.waypoints

/** The waypoints' attributes (icons, colours) that map styles draw them with; the car map's image handler holds it. */
class WaypointAttributes
