package io.parking.core.data

import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import io.parking.core.data.zone.Zone

/** The zone's position as a map coordinate. */
fun Zone.locationToLatLng(): LatLng = LatLng(location.lat, location.lng)

/**
 * The zone as a GeoJSON Feature (a point at its location), in JSON. The map's layers read its
 * properties: "id" is the zone's id, which a tap on the map selects; "mag" scales the zone's icon
 * (1 is the icon's own size); "selected" tells whether it stands for the selected zone.
 */
fun Zone.toGeoJsonItem(selected: Boolean): String {
    val properties = JsonObject().apply {
        addProperty("id", id)
        addProperty("mag", 1.0)
        addProperty("selected", selected)
    }
    // GeoJSON puts longitude first, so lng comes before lat here, the reverse of LatLng above.
    return Feature.fromGeometry(Point.fromLngLat(location.lng, location.lat), properties).toJson()
}
