#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied (their classes into the class paths, their
# resources for aapt), then runs aapt over the app's resources to write R and the resource apk.
set -e
cd "$(dirname "$0")/.."
FRAMEWORK_RES="$1"
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r $T/aapt
RES_ARGS=()
PACKAGES=()
for dir in aars aars-test; do
    [ -d $T/$dir ] || continue
    out=$T/classes
    [ $dir = aars-test ] && out=$T/test-classes
    for aar in $(find $T/$dir -name '*.aar' | sort); do
        name=$(echo "${aar#$T/$dir/}" | tr '/' '_')
        unzip -q -o "$aar" -d $T/aar/$name
        for jar in $T/aar/$name/classes.jar $T/aar/$name/libs/*.jar; do
            [ -f "$jar" ] && { unzip -q -o "$jar" -d $out -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; }
        done
        if [ $dir = aars ] && [ -d $T/aar/$name/res ]; then
            RES_ARGS+=(-S $T/aar/$name/res)
            PACKAGES+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/$name/AndroidManifest.xml | head -1))
        fi
    done
done
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
    -S src/main/res "${RES_ARGS[@]}" "${ASSETS[@]}" --extra-packages "$EXTRA" \
    -J $T/generated-sources/r -F $T/aapt/resources.ap_
# The app's own com.yd.dscx.Manifest (src/main/java) holds the permission constant; aapt writes one too.
rm -f $T/generated-sources/r/com/yd/dscx/Manifest.java
