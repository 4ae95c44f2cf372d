#!/usr/bin/env bash
# Runs in android-libs/target: unzips each AAR of aar/ into aars/<name>/, puts its classes.jar and
# libs/*.jar into classes/, and copies its res/ (values fixed for Debian's old aapt) to res/<name>/.
# Writes aar-packages.txt (the libraries' packages) and aar-res.txt (their res folders) for aapt.
set -euo pipefail
rm -rf aars res && mkdir -p aars res classes
: > aar-packages.txt; : > aar-res.txt
for aar in aar/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "aars/$name"
  for jar in "aars/$name/classes.jar" "aars/$name"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d classes
  done
  if [ -d "aars/$name/res" ] && [ -n "$(ls -A "aars/$name/res")" ]; then
    cp -r "aars/$name/res" "res/$name"
    # aapt of API 29 knows neither <id name=.../> without a type nor android:lStar.
    find "res/$name" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's|<id name=\("[^"]*"\)\s*/>|<item type="id" name=\1/>|g' \
      -e '/<attr name="android:lStar"\s*\/>/d' {} +
    echo "$PWD/res/$name" >> aar-res.txt
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "aars/$name/AndroidManifest.xml" | head -1 >> aar-packages.txt
  fi
done
rm -f classes/META-INF/MANIFEST.MF
