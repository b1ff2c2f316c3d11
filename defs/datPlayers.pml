<?xml version="1.0" encoding="UTF-8"?>
<players>
  <sigPlayer>
    <name>Position</name>
    <description>Latitude and longitude</description>
    <background>#dde8ff</background>
    <signal>latitude</signal>
    <signal>longitude</signal>
  </sigPlayer>
  <sigPlayer>
    <name>Altitude</name>
    <description>Height above the take-off point</description>
    <background>#e6ffe6</background>
    <signal>altitude</signal>
  </sigPlayer>
  <sigPlayer>
    <name>Heading</name>
    <description>Yaw, degrees clockwise from north</description>
    <background>#fff2d9</background>
    <signal>yaw</signal>
  </sigPlayer>
  <sigPlayer>
    <name>Magnetometer</name>
    <description>Magnetic field and its modulus</description>
    <background>#f2e6ff</background>
    <signal>magX</signal>
    <signal>magY</signal>
    <signal>magZ</signal>
    <signal>magMod</signal>
  </sigPlayer>
  <sigPlayer>
    <name>Battery</name>
    <description>Battery voltage</description>
    <background>#ffe6e6</background>
    <signal>batteryVolts</signal>
  </sigPlayer>
  <geoPlayer>
    <name>Flight Path</name>
    <description>The aircraft's path and heading</description>
    <geopath>
      <name>Aircraft</name>
      <latitude>latitude</latitude>
      <longitude>longitude</longitude>
      <altitude>altitude</altitude>
      <headingSignal>yaw</headingSignal>
    </geopath>
  </geoPlayer>
</players>
