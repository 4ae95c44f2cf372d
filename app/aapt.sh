#!/usr/bin/env bash
# aapt.sh SRC_MAIN LIBS_TARGET TARGET: links the app's and the libraries' resources with Debian's aapt
# into TARGET/resources.ap_, writes the libraries' R classes to TARGET/generated-sources/r (the app's
# own R.java is the committed one) and the test_config.properties that Robolectric reads.
set -euo pipefail
main=$1 libs=$2 target=$3
gen=$target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen" "$target/test-classes/com/android/tools"
res_args=()
while read -r dir; do res_args+=(-S "$dir"); done < "$libs/aar-res.txt"
packages=$(sort -u "$libs/aar-packages.txt" | paste -sd: -)
aapt package -f -m --auto-add-overlay --extra-packages "$packages" \
  -M "$main/AndroidManifest.xml" -S "$main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.ap_" -J "$gen"
rm -f "$gen/com/example/birthdaymanager/R.java"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(realpath "$main/AndroidManifest.xml")
android_resource_apk=$(realpath "$target/resources.ap_")
android_custom_package=com.example.birthdaymanager
PROPS
