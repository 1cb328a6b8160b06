#!/bin/sh
# Run by pom.xml at generate-sources, after Maven has copied the AARs to target/aar.
# Puts each AAR's classes into target/classes (on both class paths), then makes R for the app and
# for each library package, and the resource apk that Robolectric reads, with Debian's aapt.
set -e
T=target
rm -rf $T/aar-unpacked
mkdir -p $T/classes $T/generated-sources/r
RES="" PACKAGES=""
for aar in $T/aar/*.aar; do
    d=$T/aar-unpacked/$(basename "$aar" .aar)
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d $T/classes
    done
    [ -d "$d/res" ] || continue
    # aapt 1 rejects some AAR resources as they come
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    RES="$RES -S $d/res"
    PACKAGES="$PACKAGES:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m --auto-add-overlay --min-sdk-version 21 --target-sdk-version 34 \
    -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res $RES --extra-packages "${PACKAGES#:}" \
    -J $T/generated-sources/r -F $T/jaljeevanmission.ap_
