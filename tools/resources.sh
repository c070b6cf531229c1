#!/bin/bash
# Unpacks the AARs that pom.xml copied into target/aar, their classes into target/classes, then runs
# Debian's aapt over the app's resources and theirs: R classes for the app and each library
# package, and the resource apk that Robolectric reads through
# com/android/tools/test_config.properties.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_args=()
packages="zalnetro:app.rateme:app.promo2"
for aar in "$target"/aar/*.aar; do
    dir="${aar%.aar}"
    if [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir" 'classes.jar' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true
        if [ -f "$dir/classes.jar" ]; then
            unzip -q -o "$dir/classes.jar" -d "$target/classes"
        fi
        # This aapt reads ids only in their <item type="id"> form
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
        fi
    fi
    if [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    fi
done

# Libraries whose classes alone are wanted: the support libraries under the Facebook SDK
for aar in "$target"/aar-classes/*.aar; do
    if [ "$aar" -nt "${aar%.aar}.jar" ]; then
        unzip -q -o -p "$aar" classes.jar > "${aar%.aar}.jar"
        unzip -q -o "${aar%.aar}.jar" -d "$target/classes"
    fi
done

aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -I "$framework" \
    -J "$target/generated-sources/r" \
    --extra-packages "$packages" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=lt.aldeto.apps.farmismarket
PROPS
