#!/usr/bin/env bash
# Android build step for a plain Maven build. Called by exec-maven-plugin in the
# generate-sources phase (see pom.xml), after maven-dependency-plugin:build-classpath
# wrote the AAR lists (in Maven's resolution order) to target/aar/{main,test}-aars.txt.
#
#  1. unzip every AAR into target/aar/{main,test}/NN-name/
#  2. unzip its classes.jar (+ libs/*.jar) into target/classes (main AARs) or
#     target/test-classes (test-scope AARs, e.g. androidx.test:monitor from Robolectric),
#     because Maven never puts an AAR on a class path
#  3. aapt: R.java for the app and for every library package that has resources
#     (--extra-packages), plus target/aapt/resources.ap_ + AndroidManifest.xml for Robolectric
#
# Needs: aapt and android-framework-res (apt-get install -y aapt android-framework-res);
# unzip if present (else the JDK's jar tool, slower).
set -euo pipefail

basedir=${1:?basedir}
target=${2:?build directory}
framework=${3:-/usr/share/android-framework-res/framework-res.apk}
app_pkgs=${4:-}   # the app's own packages that use its R, ':'-separated

manifest=$basedir/src/main/AndroidManifest.xml
app_res=$basedir/src/main/res
aar_dir=$target/aar
gen_dir=$target/generated-sources/r
out_dir=$target/aapt

command -v aapt >/dev/null || { echo "android-prepare: aapt not found (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
[ -f "$framework" ] || { echo "android-prepare: $framework missing (apt-get install -y android-framework-res)" >&2; exit 1; }

# extract ZIP DIR (paths absolute)
if command -v unzip >/dev/null; then
  extract() { unzip -q -o "$1" -d "$2"; }
else
  extract() { mkdir -p "$2" && (cd "$2" && jar xf "$1"); }
fi

# unpack KIND CLASSES_DIR: unzip the AARs listed in $aar_dir/KIND-aars.txt (one line,
# ':'-separated, no trailing newline); writes the unpacked dirs, in order, to $aar_dir/KIND-dirs.txt
unpack() {
  local kind=$1 classes=$2 list=$aar_dir/$1-aars.txt i=0 aar dir jar
  rm -rf "${aar_dir:?}/$kind"
  mkdir -p "$aar_dir/$kind" "$classes"
  : > "$aar_dir/$kind-dirs.txt"
  [ -s "$list" ] || return 0
  local -a aars
  IFS=: read -r -a aars < "$list" || true   # read returns 1 at EOF without newline
  for aar in "${aars[@]}"; do
    i=$((i + 1))
    # number prefix keeps the order and tells apart android.arch.core:runtime from android.arch.lifecycle:runtime
    dir=$aar_dir/$kind/$(printf '%02d' "$i")-$(basename "$aar" .aar)
    extract "$aar" "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then extract "$jar" "$classes"; fi
    done
    echo "$dir" >> "$aar_dir/$kind-dirs.txt"
  done
}

unpack main "$target/classes"
unpack test "$target/test-classes"
mapfile -t main_aars < "$aar_dir/main-dirs.txt"

# aapt: app res first (highest priority), then each AAR's res in resolution order as overlays
res_args=(-S "$app_res")
# the app's assets go into the .ap_ too (Robolectric reads them from there)
asset_args=()
if [ -d "$basedir/src/main/assets" ]; then asset_args=(-A "$basedir/src/main/assets"); fi
extra_pkgs=()
if [ -n "$app_pkgs" ]; then IFS=: read -r -a extra_pkgs <<< "$app_pkgs"; fi
for dir in "${main_aars[@]}"; do
  has_res=false
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    has_res=true
  fi
  # a library needs its own R class if it has symbols (R.txt), or res when it ships no R.txt
  if [ -s "$dir/R.txt" ] || { [ ! -e "$dir/R.txt" ] && $has_res; }; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -n "$pkg" ] && [[ " ${extra_pkgs[*]} " != *" $pkg "* ]]; then
      extra_pkgs+=("$pkg")
    fi
  fi
done

rm -rf "$gen_dir" "$out_dir"
mkdir -p "$gen_dir" "$out_dir"
# No manifest merger here: the support AARs' manifests add nothing but uses-sdk and
# support-compat's android:appComponentFactory, which src/main/AndroidManifest.xml states itself.
cp "$manifest" "$out_dir/AndroidManifest.xml"

extra=$(IFS=:; echo "${extra_pkgs[*]}")
echo "android-prepare: ${#main_aars[@]} AARs unpacked, $(( ${#res_args[@]} / 2 )) res dirs, R classes for the app + $extra"
aapt package -f -m --auto-add-overlay \
  -M "$out_dir/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" \
  ${asset_args[@]+"${asset_args[@]}"} \
  -J "$gen_dir" \
  --extra-packages "$extra" \
  --output-text-symbols "$out_dir" \
  -F "$out_dir/resources.ap_"
