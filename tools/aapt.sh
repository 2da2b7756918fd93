#!/bin/bash
# Puts the aars on the class paths and runs aapt v1 over the app's and the aars' resources.
# $1: the build folder (target), $2: the folder for the generated R classes.
set -e
target=$1
rdir=$2
base=$(cd "$(dirname "$0")/.." && pwd)
res=()
packages=()
for scope in main test; do
  [ "$scope" = main ] && classes=$target/classes || classes=$target/test-classes
  mkdir -p "$classes"
  for aar in "$target"/aars/$scope/*.aar; do
    [ "$scope" = test ] && [ -e "$target/aars/main/${aar##*/}" ] && continue
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
    for jar in "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    [ "$scope" = main ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # aapt v1 rejects <id name=".."/> in values
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g' {} +
      res+=(-S "$dir/res")
    fi
    package=$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$package" ] && packages+=("$package")
  done
done
mkdir -p "$rdir"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${res[@]}" $([ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets") \
  -J "$rdir" ${extra:+--extra-packages "$extra"} -F "$target/resources.ap_"
