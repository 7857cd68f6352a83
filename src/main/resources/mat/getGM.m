function y = getGM(x0)
%GETGM GM(1,1) grey-model fit of the series x0 and forecast of its next value.
%   y = getGM(x0) gives a 1 by (n+1) row: the n fitted values of x0, the
%   first equal to x0(1), followed by the forecast of the next value. A char
%   array such as '71.1 72.4 72.4' is read as numbers first.
if ischar(x0)
    x0 = str2num(x0);
end
x0 = x0(:)';
n = numel(x0);
x1 = cumsum(x0);
z = (x1(2:n) + x1(1:n-1)) / 2;
ab = [-z', ones(n-1, 1)] \ x0(2:n)';
a = ab(1);
b = ab(2);
x1hat = (x0(1) - b/a) * exp(-a * (0:n)) + b/a;
y = [x1hat(1), diff(x1hat)];
end
