#!/usr/bin/env bash
# Unpacks the AARs onto the class path and makes R (and the .ap_ Robolectric loads) with Debian's aapt.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
gen=${GEN:-$t}
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/aar" "$gen/generated-sources/r" "$t/gen-ids/values"

ress=()
pkgs=()
unpack() { # $1 aar, $2 class folder
    local name d
    name=$(basename "$1" .aar)
    d=$t/aar/$name
    if [ ! -f "$d/.done" ]; then
        rm -rf "$d"; mkdir -p "$d"
        unzip -q -o "$1" -d "$d"
        [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2"
        for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
        if [ -d "$d/res" ]; then
            # aapt v1 does not take these newer forms
            find "$d/res" -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
                -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
        fi
        touch "$d/.done"
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then ress+=("-S" "$d/res"); fi
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
}
for a in "$t"/aars/*.aar; do unpack "$a" "$t/aar-classes"; done
cp -a "$t/aar-classes/." "$t/classes/"
for a in "$t"/aars-test/*.aar; do
    [ -f "$t/aars/$(basename "$a")" ] || unpack "$a" "$t/test-classes"
done

# every @+id/ declared up front (some layouts use an id before the file that declares it)
{
    echo '<?xml version="1.0" encoding="utf-8"?><resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$t"/aar/*/res "$base/src/main/res" 2>/dev/null | sed 's#@+id/##' | sort -u \
        | sed 's#.*#<item type="id" name="&"/>#'
    echo '</resources>'
} > "$t/gen-ids/values/ids.xml"

extra=$(printf '%s\n' "${pkgs[@]}" | grep -v '^com\.alnedex\.cfdr$' | sort -u | paste -sd: -)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
    -S "$base/src/main/res" "${ress[@]}" -S "$t/gen-ids" "${assets[@]}" \
    -J "$gen/generated-sources/r" --extra-packages "$extra" -F "$gen/resources.ap_"
# the checked-in Manifest.java is the one compiled
rm -f "$gen/generated-sources/r/com/alnedex/cfdr/Manifest.java"
[ "$gen" = "$t" ] || exit 0

cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.alnedex.cfdr
P
