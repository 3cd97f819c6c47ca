#!/usr/bin/env bash
# Does for Maven what the Android Gradle plugin would: the AARs that maven-dependency-plugin copied
# to target/aar have their classes (and libs/*.jar) unpacked into target/classes, their resources
# linked with the app's by aapt into target/resources.ap_ with the R classes in
# target/generated-sources/r, and test_config.properties tells Robolectric where the manifest and
# resources are.  Usage: android-libs.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$(realpath "$1")
framework=$2
project=$(dirname "$target")
work=$target/aar-unpacked
classes=$target/classes

# unzip exits 11 when a pattern matches nothing, which is fine here.
unzip_some() { unzip -qq -o "$@" 2>/dev/null || [ $? = 11 ]; }

if [ ! -f "$work/.done" ]; then
    rm -rf "$work"
    mkdir -p "$work" "$classes/META-INF/services"
    for aar in "$target"/aar/*.aar; do
        name=$(basename "$aar" .aar)
        dir=$work/$name
        unzip_some "$aar" classes.jar 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] || continue
            rm -rf "$dir/jar"
            unzip_some "$jar" -d "$dir/jar"
            # Each AAR names its module file alike (core_release.kotlin_module), so one would hide
            # the others' top-level functions from kotlinc; service files are merged.
            for module in "$dir"/jar/META-INF/*.kotlin_module; do
                [ -f "$module" ] && mv "$module" "$classes/META-INF/${name}_$(basename "$module")"
            done
            for service in "$dir"/jar/META-INF/services/*; do
                [ -f "$service" ] && cat "$service" >> "$classes/META-INF/services/$(basename "$service")"
            done
            rm -rf "$dir/jar/META-INF/services"
            cp -r "$dir/jar/." "$classes/"
        done
        rm -rf "$dir/jar" "$dir/classes.jar" "$dir/libs"
        if [ -d "$dir/res" ]; then
            # Only the default language is kept.
            find "$dir/res" -mindepth 1 -maxdepth 1 -type d -regextype egrep \
                -regex '.*/[a-z]+-([a-z]{2,3}(-r[A-Z]{2})?|b\+[^/]*)(-[^/]*)?' -exec rm -rf {} +
            # Debian's framework-res is API 29: aapt v1 knows neither the attributes added later
            # nor <id name="x"/>.
            find "$dir/res" -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"\s*/>#<item name="\1" type="id"/>#g' \
                -e 's#android:lStar="[^"]*"##g' -e '/<attr name="android:lStar"/d' {} +
        fi
    done
    touch "$work/.done"
fi

# One aapt run over the app's resources and every library's, like AGP's non-namespaced R classes.
packages=$(for m in "$work"/*/AndroidManifest.xml; do
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1
done | sort -u | paste -sd:)
libres=()
for res in "$work"/*/res; do
    [ -n "$(ls -A "$res")" ] && libres+=(-S "$res")
done
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-crunch --no-version-vectors \
    -M "$project/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$project/src/main/res" "${libres[@]}" \
    -J "$target/generated-sources/r" --extra-packages "$packages" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$project/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.Draravel.ott_Video_app
EOF
