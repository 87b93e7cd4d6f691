#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar/{main,test} (classes into target/classes or target/test-classes)
# and compiles the app's and the AARs' resources with Debian's aapt into R.java and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; A=$T/aar; STAMP=$A/.unpacked
mkdir -p $T/classes $T/test-classes $T/generated-sources/aapt
if [ ! -f $STAMP ] || [ -n "$(find $A/main $A/test -name '*.aar' -newer $STAMP 2>/dev/null)" ] || [ ! -d $T/classes/androidx ]; then
  rm -rf $A/x; : > $A/packages
  for scope in main test; do
    out=$T/classes; [ $scope = test ] && out=$T/test-classes
    for aar in $A/$scope/*.aar; do
      d=$A/x/$scope/$(basename "$aar" .aar); mkdir -p "$d"
      unzip -qo "$aar" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
      if [ $scope = main ] && [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
        sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1 >> $A/packages
      fi
    done
  done
  # aapt 10 does not know three bits of newer resource syntax used by these AARs
  find $A/x/main -path '*/res/*' -name '*.xml' -print0 | xargs -0 perl -pi \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;' \
    -e 's#<attr ([^>]*?)\s*format="[^"]*"([^>]*name="android:)#<attr $1$2#g;' \
    -e 's#(<attr [^>]*name="android:[^"]*"[^>]*?)\s*format="[^"]*"#$1#g;' \
    -e 's#"\@id/#"\@+id/#g'
  touch $STAMP; rm -f $T/resources.ap_
fi
if [ -f $T/resources.ap_ ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml -newer $T/resources.ap_ 2>/dev/null)" ]; then
  exit 0
fi
RES=(-S src/main/res)
for r in $A/x/main/*/res; do RES+=(-S "$r"); done
rm -rf $T/generated-sources/aapt/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${RES[@]}" \
  --custom-package com.vellatia.sell --extra-packages "$(sort -u $A/packages | paste -sd:)" \
  -J $T/generated-sources/aapt -F $T/resources.ap_
