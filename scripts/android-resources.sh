#!/usr/bin/env bash
# Run by Maven in generate-sources (pom.xml): lays out the sources of the build list, unpacks the AARs onto
# the class path and links the resources with Debian's aapt v1, generating R for the app and every library.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk

# 1. The build list: build-list/*.txt, one path under src/main/java a line (a folder takes all below it);
#    a line "-path" leaves that path out again; "#" starts a comment.
rm -rf "$t/build-src"
mkdir -p "$t/build-src"
lines=$(cat "$base"/build-list/*.txt | sed -e 's/#.*//' -e 's/[[:space:]]*$//' | grep -v '^$' || true)
while IFS= read -r p; do
  [ -z "$p" ] && continue
  case "$p" in -*) continue ;; esac
  src=$base/src/main/java/$p
  [ -e "$src" ] || { echo "build-list: no such path: $p" >&2; exit 1; }
  if [ -d "$src" ]; then
    mkdir -p "$t/build-src/$p"
    cp -alf "$src/." "$t/build-src/$p/" 2>/dev/null || cp -af "$src/." "$t/build-src/$p/"
  else
    mkdir -p "$(dirname "$t/build-src/$p")"
    cp -lf "$src" "$t/build-src/$p" 2>/dev/null || cp -f "$src" "$t/build-src/$p"
  fi
done <<< "$lines"
while IFS= read -r p; do
  case "$p" in -*) rm -rf "$t/build-src/${p#-}" ;; esac
done <<< "$lines"

# 2. AARs: unpack each once, patch what aapt v1 can't read, put classes.jar and libs/*.jar on the class path.
mkdir -p "$t/aars" "$t/classes" "$t/generated-sources/r" "$t/android"
if [ "$(ls "$t"/aar-files)" != "$(cat "$t/aars/.done" 2>/dev/null)" ]; then
  for f in "$t"/aar-files/*.aar; do
    d=$t/aars/$(basename "$f" .aar)
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$f" -d "$d"
    if [ -d "$d/res" ]; then
      # <id name="x"/> in values (lifecycle 2.3, savedstate 1.1): aapt v1 wants <item type="id">.
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      # format= on android: attrs inside a declare-styleable: "already defined" for aapt v1.
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#(<attr [^>]*name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g; s#(<attr) format="[^"]*"([^>]*name="android:)#\1\2#g' {} +
      # Forward references to ids in layouts.
      find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
      # Non-positional multiple substitutions (instabug-core values-fi).
      rm -rf "$d/res/values-fi"
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      # unzip warns (1) on an empty jar and exits 11 where there is no META-INF to leave out.
      [ -f "$j" ] || continue
      rc=0; unzip -qo "$j" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || rc=$?
      [ $rc -le 1 ] || [ $rc -eq 11 ]
      # Kotlin finds a library's top-level functions (androidContext, viewModelScope, ...) only
      # through its META-INF/*.kotlin_module.
      unzip -qo "$j" 'META-INF/*.kotlin_module' -d "$t/classes" 2>/dev/null || true
    done
  done
  ls "$t"/aar-files > "$t/aars/.done"
fi

# 3. Resources. The app's res first (the first -S wins), then each AAR's, but support-compat 28 (its
#    attributes clash with androidx.core; swipy needs only its classes).
res_args=(-S "$base/src/main/res")
pkgs="com.clickdelivery.android.domiciliosbogota:com.appboy:com.appboy.ui"
pkgs="$pkgs:$(sed -e 's/#.*//' "$base/src/main/res-packages.txt" | tr -s ' \n' '\n' | grep -v '^$' | paste -sd:)"
for d in $(ls -d "$t"/aars/*/ | sort); do
  case "$d" in *support-compat-28*) continue ;; esac
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$t/generated-sources/r"
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" -I "$fw" \
  -J "$t/generated-sources/r" --extra-packages "$pkgs" -F "$t/android/resources.ap_"

# 4. aapt writes the whole R again for every package: keep com.renretix.R whole (its nested classes made
#    non-final) and make every other package's R an empty subclass of it, so each field (and its constant
#    value) is reached through inheritance and the compilers read one R instead of ~180.
python3 - "$t/generated-sources/r" <<'PY'
import os, re, sys
root = sys.argv[1]
app = os.path.join(root, 'com/renretix/R.java')
src = open(app).read()
kinds = re.findall(r'public static final class (\w+) \{', src)
open(app, 'w').write(src.replace('public static final class ', 'public static class '))
for dirpath, _, files in os.walk(root):
    for f in files:
        path = os.path.join(dirpath, f)
        if f != 'R.java' or path == app:
            continue
        pkg = os.path.relpath(dirpath, root).replace(os.sep, '.')
        body = ''.join(f'    public static final class {k} extends com.renretix.R.{k} {{}}\n' for k in kinds)
        open(path, 'w').write(f'package {pkg};\n\npublic final class R {{\n{body}}}\n')
PY
