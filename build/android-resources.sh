#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class path and runs
# aapt over the app's resources and theirs: R.java for the app and each library package, and the
# resource APK (with the merged assets) that Robolectric loads.
set -euo pipefail
base=$1 target=$2 classes=$3 testClasses=$4
aars=$target/aars
mkdir -p "$aars" "$classes" "$testClasses"

unpack() { # aar, directory that takes its classes
  local aar=$1 into=$2 name dir
  name=$(basename "$aar" .aar)
  dir=$aars/$name
  if [ ! -f "$dir/.stamp" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    touch "$dir/.stamp"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$into" && rm -f "$into/META-INF/MANIFEST.MF"
  done
  return 0
}
for aar in "$target"/aar-files/*.aar; do unpack "$aar" "$classes"; done
for aar in "$target"/aar-files-test/*.aar; do # test-only AARs
  [ -f "$aar" ] && [ ! -f "$target/aar-files/$(basename "$aar")" ] && unpack "$aar" "$testClasses"
done

assets=$target/merged-assets
rm -rf "$assets" && mkdir -p "$assets"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$assets/"

res=(-S "$base/src/main/res")
packages=(io.parking.core io.torrivia.ui.ratepicker)
for aar in "$target"/aar-files/*.aar; do
  dir=$aars/$(basename "$aar" .aar)
  [ -d "$dir/assets" ] && cp -rn "$dir/assets/." "$assets/"
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

gen=$target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" -A "$assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$gen" --output-text-symbols "$target" -F "$target/resources.ap_"
