#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin): unpacks each AAR that Maven copied into $1, puts its
# classes into $3 (target/classes), and makes R for the app and for every library with resources in
# one aapt run (same ids everywhere), writing R.java under $2 and the resource apk that Robolectric
# reads to target/resources.ap_.
set -e
aars=$1 rdir=$2 classes=$3
mkdir -p "$rdir" "$classes" src/main/assets
res=() pkgs=()
for aar in "$aars"/*.aar; do
  d=${aar%.aar}
  if [ ! -d "$d" ]; then
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -d "$d/res/values" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -J "$rdir" -F target/resources.ap_
