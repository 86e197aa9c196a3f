#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class paths, generates the R classes
# with aapt from the app's, the stand-ins' and the AARs' resources, packs the resource apk (with the assets) and
# writes Robolectric's test_config.properties.
# Usage: tools/android-prepare.sh <framework-res.apk> [out-dir]
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
out=${2:-$root/target}
cd "$root"

aars=$(tr ':' '\n' < "$out/aars.txt" | grep -v '^$' || true)
test_aars=$(tr ':' '\n' < "$out/test-aars.txt" | grep -v '^$' | grep -vxF -f <(echo "$aars") || true)

extract() { # extract <aar> <dir>: the AAR's res, manifest and jars
    mkdir -p "$2"
    (cd "$2" && jar xf "$1" && rm -rf jni assets)
}

# AAR classes, once per set of AARs
stamp="$out/aar/stamp"
if [ ! -f "$stamp" ] || [ "$(cat "$stamp")" != "$aars$test_aars" ]; then
    rm -rf "$out/aar" "$out/aar-classes" "$out/aar-test-classes"
    mkdir -p "$out/aar" "$out/aar-classes" "$out/aar-test-classes"
    i=0
    for a in $aars; do
        i=$((i + 1)); extract "$a" "$out/aar/$i"
        for j in "$out/aar/$i/classes.jar" "$out/aar/$i"/libs/*.jar; do
            [ -f "$j" ] && (cd "$out/aar-classes" && jar xf "$j")
        done
    done
    for a in $test_aars; do
        d=$(mktemp -d); extract "$a" "$d"
        (cd "$out/aar-test-classes" && jar xf "$d/classes.jar")
        rm -rf "$d"
    done
    rm -rf "$out/aar-classes/META-INF" "$out/aar-test-classes/META-INF"
    echo "$aars$test_aars" > "$stamp"
fi
mkdir -p "$out/classes" "$out/test-classes"
cp -r "$out/aar-classes/." "$out/classes/"
cp -r "$out/aar-test-classes/." "$out/test-classes/"

# R classes and the resource apk
res_args=(-S src/main/res)
packages=com.jalnelix.suzhou.library
[ -d stubs/res ] && { res_args+=(-S stubs/res); packages=$packages:com.aspsine.irecyclerview; }
i=0
for a in $aars; do
    i=$((i + 1))
    if [ -d "$out/aar/$i/res" ]; then
        res_args+=(-S "$out/aar/$i/res")
        packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/aar/$i/AndroidManifest.xml" | head -n 1)
    fi
done
rm -rf "$out/generated-sources/r"
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    "${res_args[@]}" -A src/main/assets \
    -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$packages"

# Robolectric's binary resources
mkdir -p "$out/test-config/com/android/tools"
cat > "$out/test-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.jalnelix.suzhou.jalnelix
EOF
