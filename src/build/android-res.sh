#!/bin/bash
# Android resources for a Maven build (run by exec-maven-plugin in generate-sources).
#   $1 = ${project.basedir}   $2 = ${project.build.directory}
# Reads $2/aar/main.txt and $2/aar/all.txt: ':'-separated AAR paths (compile+runtime / all scopes, in Maven's
# dependency order) written by dependency:build-classpath.  Then:
#  1. explodes each AAR into $2/aar/NNN-name/ (test-only ones: tNNN-name/) and unzips its classes.jar and
#     libs/*.jar into target/classes (test-only: target/test-classes), as Maven puts no AAR on a class path;
#  2. aapt (v1) links src/main/res plus every AAR's res/ as overlays against framework-res (API 29) into
#     $2/resources.ap_ (binary resources) and the app's R.java; each library package gets an R.java holding
#     the symbols of its own R.txt with the final ids;
#  3. writes com/android/tools/test_config.properties into target/test-classes for Robolectric;
#  4. lays out the compile set in $2/compile-src: src/main/java and stubs/ (less stubs/server), less the files
#     that README.md lists between its left-out markers (paths under src/main/java).
set -euo pipefail
base=$1; out=$2
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw missing: apt-get install android-framework-res" >&2; exit 1; }
manifest=$base/src/main/AndroidManifest.xml
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

explode() {  # $1 aar, $2 dir, $3 classes dir
  mkdir -p "$2"; unzip -qo "$1" -d "$2"
  for j in "$2"/classes.jar "$2"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$3"; done
  [ -d "$2/res" ] || return 0
  # API 30+ qualified resources cannot link against framework-res 29 (e.g. @android:color/system_neutral1_1000)
  find "$2/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' \
    -exec rm -rf {} +
  # aapt2-only syntax that aapt1 rejects: <id name=".."/>; android: attrs re-declared with a format;
  # fractions in <dimen>
  find "$2/res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id (name="[^"]*")[[:space:]]*/>#<item type="id" \1/>#g' \
    -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
    -e 's#<attr (name="android:[^"]*") format="[^"]*"#<attr \1#g' \
    -e 's#<dimen (name="[^"]*")>([-0-9.]+%p?)</dimen>#<item \1 type="dimen" format="fraction">\2</item>#g' {} +
  # aapt1 wants an id to exist before "@id/x" is used (forward references in layouts): "@+id/x" makes it
  find "$2/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
}

# 1. explode, only when the AAR set changed (then start target/classes and test-classes afresh: no stale classes)
IFS=: read -ra main < "$out/aar/main.txt" || true
IFS=: read -ra all < "$out/aar/all.txt" || true
if ! cat "$out/aar/main.txt" "$out/aar/all.txt" | cmp -s - "$out/aar/exploded.txt"; then
  rm -rf "$out"/aar/*/ "$out/aar/exploded.txt"
  mkdir -p "$out/aar/classes" "$out/aar/test-classes"
  n=0
  for aar in "${main[@]}"; do
    n=$((n+1)); explode "$aar" "$out/aar/$(printf %03d $n)-$(basename "$aar" .aar)" "$out/aar/classes"
  done
  for aar in "${all[@]}"; do
    case ":$(cat "$out/aar/main.txt"):" in *":$aar:"*) continue;; esac
    n=$((n+1)); explode "$aar" "$out/aar/t$(printf %03d $n)-$(basename "$aar" .aar)" "$out/aar/test-classes"
  done
  cat "$out/aar/main.txt" "$out/aar/all.txt" > "$out/aar/exploded.txt"
fi
# every build starts from the AAR classes alone, so no class of a file now left out lingers on the class path
rm -rf "$out/classes" "$out/test-classes" "$out/kotlin-classes" "$out/kotlin-test-classes"
cp -a "$out/aar/classes" "$out/classes"; cp -a "$out/aar/test-classes" "$out/test-classes"

# 2. aapt: the app's res first (it wins), then each library's res in dependency order
res=(-S "$base/src/main/res")
for dir in "$out"/aar/[0-9][0-9][0-9]-*/; do [ -d "$dir/res" ] && res+=(-S "$dir/res"); done
gen=$out/generated-sources/r; rm -rf "$gen"; mkdir -p "$gen"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$manifest" "${res[@]}" "${assets[@]}" \
  -I "$fw" -J "$gen" --output-text-symbols "$out/aar" -F "$out/resources.ap_"
# each library's R class: the symbols of its own R.txt, with the ids from the app's final R.txt (aapt's
# --extra-packages would put all ~6000 symbols into every library's R: 20x the source for javac and kotlinc)
for dir in "$out"/aar/[0-9][0-9][0-9]-*/; do
  [ -s "$dir/R.txt" ] || continue
  pkg=$(pkg_of "$dir/AndroidManifest.xml"); mkdir -p "$gen/${pkg//.//}"
  awk -v pkg="$pkg" '
    FNR == NR { k = $2 " " $3; t[k] = $1; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
    ($2 " " $3) in val { k = $2 " " $3; body[$2] = body[$2] "    public static final " t[k] " " $3 " = " val[k] ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
          for (c in body) printf "  public static final class %s {\n%s  }\n", c, body[c]
          print "}" }' "$out/aar/R.txt" "$dir/R.txt" > "$gen/${pkg//.//}/R.java"
done

# 3. Robolectric reads this from the test class path (binary resources: android_resource_apk)
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=$(pkg_of "$manifest")
PROPS

# 4. the compile set
src=$out/compile-src; rm -rf "$src"; mkdir -p "$src"
cp -a "$base/src/main/java/." "$src/"
if [ -d "$base/stubs" ]; then
  (cd "$base/stubs" && find . -path ./server -prune -o -type f \( -name '*.java' -o -name '*.kt' \) -print) \
    | while read -r f; do mkdir -p "$src/$(dirname "$f")"; cp -a "$base/stubs/$f" "$src/$f"; done
fi
sed -n '/<!-- left-out:start -->/,/<!-- left-out:end -->/p' "$base/README.md" | { grep -E '\.(java|kt)$' || true; } \
  | sed 's#^[-* ]*##' | (cd "$src" && xargs -r rm -f)
